/*
 * Routes Integer payloads to one of two Spring Integration channels by parity and returns channel
 * names rather than channels.
 */
package pl.edu.sybeto.yadda.process.tutorial.node;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.springframework.integration.core.MessageChannel;

import pl.edu.sybeto.yadda.process.node.wrapper.ChannelResolver;
import pl.edu.sybeto.yadda.process.stats.error.fatality.InterruptProcessingException;

/**
 * Channel resolver based on even-oddity of input number
 */
public class NumberChannelResolver implements ChannelResolver<Integer> {

	protected MessageChannel oddNumbersChannel;
	protected MessageChannel evenNumbersChannel;

	@Override
	public Collection<String> determineTargetChannelNames(Integer payload,
			Map<String, Object> headers) throws InterruptProcessingException {
		// Zero is rejected instead of being treated as even, and a null payload fails while
		// unboxing. For negatives, -3 % 2 is -1, so -3 goes to the odd channel and -4 to the even
		// one.
		if (payload == 0) {
			throw new InterruptProcessingException("cannot determine for 0!");
		} else if (payload % 2 == 0) {
			return Arrays.asList(evenNumbersChannel.getName());
		} else {
			return Arrays.asList(oddNumbersChannel.getName());
		}
	}

	@Override
	public Collection<String> getAllTargetChannelNames() {
		// Lists odd first, then even; each of the two channels must be set, or getName fails on
		// null.
		return Arrays.asList(oddNumbersChannel.getName(),
				evenNumbersChannel.getName());
	}

	public void setOddNumbersChannel(MessageChannel oddNumbersChannel) {
		this.oddNumbersChannel = oddNumbersChannel;
	}

	public void setEvenNumbersChannel(MessageChannel evenNumbersChannel) {
		this.evenNumbersChannel = evenNumbersChannel;
	}
}
