/*
 * Normalises the dollar delimiters of a trimmed TeX string that starts with '$'. The string is
 * rewrapped on each side with as many dollars as it had in front, at most two, so "$$$x$" becomes
 * "$$x$$".
 */
package eu.quavaza.common;

public class TexUtil {
	public static String correctTexString(String texString){
		String resultTexString = texString.trim();
		if(resultTexString.startsWith("$")){
			int start = 0,end = 0;
			for(int i = 0; i < resultTexString.length(); i++){
				if(resultTexString.charAt(i) != '$'){
					start = i;
					break;
				}
			}
			resultTexString = new StringBuffer(resultTexString).reverse().toString();
			for(int i = 0; i < resultTexString.length(); i++){
				if(resultTexString.charAt(i) != '$'){
					// A backslash before the last dollar marks that dollar as escaped, so end
					// backs up by one and the dollar is kept: "$a\$$" stays "$a\$$".
					if(resultTexString.charAt(i) == '\\'){
						end = i-1;
					}else{
						end = i;
					}
					break;
				}
			}
			resultTexString = resultTexString.substring(end);
			resultTexString = new StringBuffer(resultTexString).reverse().toString();
			resultTexString = resultTexString.substring(start);
			StringBuilder builder = new StringBuilder();
			for(int k = 0; k < Math.min(start, 2); k++){
				builder.append('$');
			}
			builder.append(resultTexString);
			for(int k = 0; k < Math.min(start, 2); k++){
				builder.append('$');
			}
			resultTexString = builder.toString();
		}
		return resultTexString;
	}
}
