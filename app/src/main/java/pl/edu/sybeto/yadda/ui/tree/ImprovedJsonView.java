/*
 * Renders only the model entry stored under modelItemKey as JSON. The client receives that bare
 * value, such as the tree item list, rather than an object wrapping the whole model.
 */
package pl.edu.sybeto.yadda.ui.tree;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSON;
import net.sf.json.JSONObject;
import net.sf.json.spring.web.servlet.view.JsonView;

public class ImprovedJsonView extends JsonView {
	
	/**
	 * Model key which value should be written into JSON object.
	 * Default is 'items'
	 */
	protected String modelItemKey = "items";

	@Override
	protected void writeJSON(Map jsonObj, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		JSON json = this.createJSON(jsonObj, request, response);

		// The cast needs createJSON to yield a JSON object whose chosen entry is itself JSON.
		json = (JSON) ((JSONObject) json).get(modelItemKey);
		
		json.write(response.getWriter());
	}

	public void setModelItemKey(String modelItemKey) {
		this.modelItemKey = modelItemKey;
	}
}
