package pl.edu.sybeto.yadda.ui.view.utils;

public class DateHandler {

	public static final String DATE_TO_SUFFIX = "1231"; //zamiana na koniec roku  
	public static final String DEFAULT_DECADE = "2010";
	public static final String DEFAULT_CENTURY = "1900";
	public static final String DEFAULT_MILLENNIUM = "1000";
	
	/**
	 * Odcina z daty konczacy ja suffix DATE_TO_SUFFIX, o ile data jest od niego dluzsza
	 */
	@Deprecated
	public static String cutDateSuffix(String date){
		if(date!=null){
			if(date.length()>DATE_TO_SUFFIX.length())
				if(date.endsWith(DATE_TO_SUFFIX))
					date = date.replaceFirst(DATE_TO_SUFFIX+"$",""); //$ - koniec napisu
		}
		return date;
	}
	
	/**
	 * Expands short years: 1 digit adds 2010 (5 -> 2015), 2 digits add 1900 (85 -> 1985), 3 digits
	 * add 1000 (850 -> 1850). Non-numeric input is returned unchanged; null throws
	 * NullPointerException.
	 */
	public static String completeDate(String date) {
		try{
			if(date.length() == 1){ //2010
				date = (new Integer(DEFAULT_DECADE).intValue() + new Integer(date).intValue()) + "";
			} else if(date.length() == 2) {//1900
				date = (new Integer(DEFAULT_CENTURY).intValue() + new Integer(date).intValue()) + "";
			} else if(date.length() == 3) {//1000
				date = (new Integer(DEFAULT_MILLENNIUM).intValue() + new Integer(date).intValue()) + "";
			}
		} catch (NumberFormatException e) {
		}
		
		return date;
	}
	
	/**
	 * Dodaje do roku liczby 1231 aby ujednolicic daty polegajace porownaniu ze soba
	 * @param date liczba
	 */
	@Deprecated
	public static String completeAndSuffix(String date){
		
		// Cutting any existing suffix first keeps the result from ending in "12311231": "851231"
		// -> "85" -> "1985" -> "19851231". Null and empty input are returned as given.
		if (date != null && date.length() > 0) {
			date = cutDateSuffix(date);
			date = completeDate(date);
			date += DATE_TO_SUFFIX;			
		}
		
		return date;
	}
}
