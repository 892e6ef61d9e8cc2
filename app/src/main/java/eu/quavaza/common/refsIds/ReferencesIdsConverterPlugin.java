package eu.quavaza.common.refsIds;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.yadda.process.common.index.converters.ConverterPlugin;
import pl.edu.sybeto.yadda.process.model.EnrichedPayload;
import pl.edu.sybeto.yadda.search.model.SElement;

/**
 * Copies parsed QuavaZa reference ids from the YElement relations into the index element.
 */
public class ReferencesIdsConverterPlugin implements
		ConverterPlugin<SElement> {
	private static final Logger log = LoggerFactory.getLogger(ReferencesIdsConverterPlugin.class);
	private static final String QUAVAZA_DOC_PREFIX = "urn:quavaza:doc:";
		
	@Override
	public void process(EnrichedPayload<YElement> source, SElement target) {
		List<YRelation> relations = source.getObject().getRelations();
		log.trace("Adding references ids for docId " + target.getExtId());
		for(YRelation relation : relations)
		{
			// Only attributes with this exact name are used. Each attribute value becomes one
			// references id.
			List<YAttribute> attributes = relation.getAttributes("reference-parsed-id-quavaza");
			for (YAttribute attribute : attributes)
			{
				String id = attribute.getValue();
				// Normalises ids to the full URN. "123" becomes "urn:quavaza:doc:123", and an
				// already prefixed id is kept as is. A null value would throw here.
				if (!id.startsWith(QUAVAZA_DOC_PREFIX))
				{
					id = QUAVAZA_DOC_PREFIX + id;
				}
				target.addReferencesId(id);
				log.trace("Adding references id " + id + " to docId " + target.getExtId());
			}
		}
	}
}
