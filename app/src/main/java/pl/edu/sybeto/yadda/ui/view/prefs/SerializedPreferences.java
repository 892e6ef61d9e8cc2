/*
 * Bundles the display, data and controls settings and converts them to and from XML with XStream.
 * deserializeFromXML first denies every type, then allows nulls, primitives and the listed
 * preference, String and HashSet classes.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

import java.util.HashSet;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

public class SerializedPreferences {

	private DisplayPreferences display;
	private DataPreferences data;
	private ControlsPreferences controls;
	
	/**
	 * A new instance always starts with all three parts holding their defaults.
	 */
	public SerializedPreferences() {
		display = new DisplayPreferences();
		data = new DataPreferences();
		controls = new ControlsPreferences();
	}
	
	/**
	 * XStream writes every field, including the nested preference objects.
	 */
	public String serializeToXML() {
		XStream xstream = new XStream();
		return xstream.toXML(this);
	}

	/**
	 * Any type in the XML beyond nulls, primitives and the listed classes makes XStream reject the
	 * input. Adding a field of a new type to any preference class therefore needs that class added
	 * here too.
	 */
	public static SerializedPreferences deserializeFromXML(String xml) {
		XStream xstream = new XStream();
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] {
				SerializedPreferences.class,
				DisplayPreferences.class,
				DataPreferences.class,
				ControlsPreferences.class,
				RightSidebarPreferences.class,
				String.class,
				HashSet.class
		});
		// The cast fails if the XML root is some other allowed type.
		return (SerializedPreferences)xstream.fromXML(xml);
	}

	public ControlsPreferences getControls() {
		return controls;
	}
	
	public void setControls(ControlsPreferences controls) {
		this.controls = controls;
	}
	
	public DataPreferences getData() {
		return data;
	}
	
	public void setData(DataPreferences data) {
		this.data = data;
	}
	
	public DisplayPreferences getDisplay() {
		return display;
	}

	public void setDisplay(DisplayPreferences display) {
		this.display = display;
	}
	
}
