/*
 * Builds a JSF expert search form and turns its state into search criteria. The form has a
 * free-text field, a result-type menu and a growing list of query rows. init creates the
 * components and must run with a current FacesContext before the grid or type menu getters are
 * used. getElementPanelGrid trims or extends the rows according to each row's extender value, then
 * rebuilds five components per row into a five-column grid. Each row's value-change listener
 * stores the new value and triggers that rebuild. getSearchCriterions appends the free text, the
 * type restriction and the enabled, non-empty rows to a SearchQuery, with labels localized through
 * prefUtilsBean using the locale from onMessage.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseId;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.application.events.LocaleChangedEvent;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;

/**
 * Value bindings and listeners reach this handler and its rows through expressions on
 * expertSearchSB, so that managed bean must be this handler for the form to work.
 */
public class ExpertSearchHandler extends AbstractSearchHandler implements LocalConsumer, IResetableByFilter {

	
	/**
	 * Values offered by the type menu; getSearchCriterions maps each one to a restriction on the
	 * "level" field.
	 */
	public static final String TYPE_ALL = "TYPE_ALL";
	public static final String TYPE_ARTICLE = "TYPE_ARTICLE";
	public static final String TYPE_RECORD = "TYPE_RECORD";

	/**
	 * Defaults to the fully qualified class name, set in the constructor.
	 */
	private String id;
	
	/**
	 * Ordered query rows; after a rebuild each row's index equals its position, which the
	 * rows[index] expressions in its components rely on.
	 */
	private List<SearchElementComponent> rows	= new ArrayList<SearchElementComponent>();
	private String allFields = "";
	private String type = TYPE_ALL;
	/**
	 * These three components stay null until init runs with a current FacesContext.
	 */
	private HtmlInputText allFieldsInputText = null;
	private HtmlSelectOneMenu typeSelectOneMenu = null;
	private HtmlPanelGrid elementPanelGrid = null;
	/**
	 * Stays null until a LocaleChangedEvent arrives; it is passed unchanged to every label lookup.
	 */
	private Locale currentLocale;
	protected PrefUtilsBean prefUtilsBean;

	
	/**
	 * Konstruktor klasy ExpertSearchHandler.
	 */
	public ExpertSearchHandler() {
		this.id = this.getClass().getName();
	}


	/**
	 * Resetuje formularz z wartościami.
	 */
	public void resetSearchForm() {
		// Clears only the free-text field; type and rows are left as they are, unlike doReset.
		this.allFields = "";
	}
	
	public void init() {
		FacesContext fc = FacesContext.getCurrentInstance();
		// Outside a JSF request there is nothing to bind to, so nothing is built and no row is
		// added.
		if(fc==null) return;
		
		Application app = fc.getApplication();
		
		this.allFieldsInputText = new HtmlInputText();
		
		allFieldsInputText.setId("allFieldsInputText");
		// The input reads and writes allFields through the bean expression rather than holding its
		// own value.
		allFieldsInputText.setValueBinding("value", app.createValueBinding("#{expertSearchSB.allFields}"));
		
		this.typeSelectOneMenu = new HtmlSelectOneMenu();
		
		typeSelectOneMenu.setValueBinding("value", app.createValueBinding("#{expertSearchSB.type}"));
		
		// Starts the form with one empty row at index 0, so the first grid rebuild shows one line
		// to edit.
		rows.add(new SearchElementComponent(0, this));
		
		this.elementPanelGrid = new HtmlPanelGrid();
		// Five columns match the five components recreate returns per row, so each query row fills
		// exactly one grid line.
		elementPanelGrid.setColumns(5);
		elementPanelGrid.setId("queryPanelGrid");
	}

	public void onMessage(Message message) {
		if (message instanceof LocaleChangedEvent) {
			// Only locale changes are handled; other messages are ignored.
			currentLocale = ((LocaleChangedEvent) message).getNewLocale();
		}
	}

	
	public void resetByFilter(){
	}

	/**
	 * The row list keeps its length here, but every row's extender goes back to CONSTRAINT_NONE.
	 * The next grid rebuild therefore trims the list to the first row; for example, three rows
	 * become one.
	 */
	public void doReset() {
		this.allFields = "";
		this.type = TYPE_ALL;
		Iterator<SearchElementComponent> it = rows.iterator();
		while(it.hasNext()) it.next().doReset();
	}
	
	/**
	 * Dodaje do zapytania kryteria zbudowane z pól formularza.
	 */
	public SearchQuery getSearchCriterions(boolean doAppendFilteringCriterion, SearchQuery query){

		// all fields
		if(allFields.length()>0) query.addCriterion(new FieldCriterion("all", allFields));

		// typ wyniku (artykuł, rekord, brak ograniczenia)
		if(type.equals(TYPE_ALL)) {
			// With TYPE_ALL the results are still restricted: the two level values are ORed, so
			// only journal articles or OAI records match.
			BooleanCriterion crt = new BooleanCriterion();
			FieldCriterion fc = new FieldCriterion("level", "bwmeta1.level.hierarchy_Journal_Article");
			crt.addCriterion(fc, SearchOperator.OR);
			fc = new FieldCriterion("level", "bwmeta1.level.hierarchy_OAI_Record");
			crt.addCriterion(fc, SearchOperator.OR);
			query.addCriterion(crt);
		} else
		if(type.equals(TYPE_ARTICLE)) {
			FieldCriterion crt = new FieldCriterion("level", "bwmeta1.level.hierarchy_Journal_Article");
			query.addCriterion(crt);			
		} else
		if(type.equals(TYPE_RECORD)) {
			// Any type value other than the three constants adds no level restriction at all.
			FieldCriterion crt = new FieldCriterion("level", "bwmeta1.level.hierarchy_OAI_Record");
			query.addCriterion(crt);
		}
		
		// generowanie wyrażenia
		Iterator<SearchElementComponent> it = rows.iterator();
		// Rows are added in list order. A row counts only if its checkbox is on and its text is
		// non-empty; its operator comes from its constraint menu.
		while(it.hasNext()){
			SearchElementComponent sec = it.next();
			if(sec.switcherEnabled==true && sec.getElementFieldValue().length()>0 ) {
					FieldCriterion fc = new FieldCriterion(sec.getElementField(), sec.getElementFieldValue());
					fc.setOperator(constraintToSearchOperator(sec.constraintType));
					query.addCriterion(fc);
			}
		}
		
		// The caller's query object is changed in place and returned, not copied.
		return query;
	}
	
	/**
	 * Maps a row constraint to an operator. Optional gives OR, required gives AND, prohibited
	 * gives NOT, and anything else, including CONSTRAINT_NONE, falls back to AND.
	 */
	private SearchOperator constraintToSearchOperator(String constraint) {
		if(constraint.equals(SearchElementComponent.CONSTRAINT_OPTIONAL)) {
			return SearchOperator.OR;
		} else
		if(constraint.equals(SearchElementComponent.CONSTRAINT_REQUIRED)) {
			return SearchOperator.AND;
		} else
		if(constraint.equals(SearchElementComponent.CONSTRAINT_PROHIBITED)) {
			return SearchOperator.NOT;
		} else
			return SearchOperator.AND;
	}
	
	/**
	 * Inner class opisująca element formularza wyszukiwania
	 *
	 */
	public class SearchElementComponent{

		/**
		 * The OR, AND and NOT aliases point to the same strings, so comparisons against either
		 * name give the same result.
		 */
		public static final String CONSTRAINT_REQUIRED		= "CONSTRAINT_REQUIRED";
		public static final String CONSTRAINT_PROHIBITED	= "CONSTRAINT_PROHIBITED";
		public static final String CONSTRAINT_OPTIONAL		= "CONSTRAINT_OPTIONAL";
		public static final String CONSTRAINT_OR			= CONSTRAINT_OPTIONAL;
		public static final String CONSTRAINT_AND			= CONSTRAINT_REQUIRED;
		public static final String CONSTRAINT_NOT			= CONSTRAINT_PROHIBITED;
		public static final String CONSTRAINT_NONE			= "CONSTRAINT_NONE";
		
		/**
		 * These values become the field names of the FieldCriterion built for a row.
		 */
		public static final String F_NAME					= "names";
		public static final String F_DESC					= "defDescription";
		public static final String F_ELEM_CONT_AUTHOR		= "contributorName";
		
		/**
		 * Both call sites in this handler pass the handler itself, so parent and the enclosing
		 * instance are the same object there.
		 */
		private ExpertSearchHandler parent;
		private int index;
		/**
		 * Holds the components from the latest recreate call; null before the first one.
		 */
		private List children = null;
		
		private String elementField 		= F_NAME;
		private String elementFieldValue 	= "";
		private String constraintType 		= CONSTRAINT_REQUIRED;
		/**
		 * CONSTRAINT_NONE means this row ends the expression; CONSTRAINT_REQUIRED ("add next")
		 * makes the grid rebuild append another row after it.
		 */
		private String queryExtender 		= CONSTRAINT_NONE;
		/**
		 * When false, the row is left out of the query and its other four inputs are rendered
		 * disabled.
		 */
		private boolean switcherEnabled		= true;
		
		public SearchElementComponent(int index, ExpertSearchHandler parent){
			this.index 	= index;
			this.parent = parent;
		}
		
		/**
		 * Puts the row back to its constructor defaults; index and children are not touched.
		 */
		public void doReset() {
			elementField 		= F_NAME;
			elementFieldValue 	= "";
			constraintType 		= CONSTRAINT_REQUIRED;
			queryExtender 		= CONSTRAINT_NONE;
			switcherEnabled		= true;
		}
		
		/**
		 * Tworzy komponenty podrzędne wiersza wyszukiwania elementów
		 */
		public List recreate(int index) {
			// Index is refreshed first so ids and expressions follow the row's current position
			// after trimming.
			this.index = index;
			FacesContext fc = FacesContext.getCurrentInstance();
			Application app = fc.getApplication();
			children = new ArrayList();
			
			// 0. przełącznik
			HtmlSelectBooleanCheckbox switcher = new HtmlSelectBooleanCheckbox();
			
			// The index suffix keeps ids unique within the grid; for example, row 2's text field
			// gets "text_id2".
			switcher.setId("swithcerCheckBox_id"+index);
			
			switcher.setValueChangeListener(app.createMethodBinding("#{expertSearchSB.rows["+index+"].switcherChangedValue}",
					new Class[] { ValueChangeEvent.class }));
			
			switcher.setValueBinding("value", app.createValueBinding("#{expertSearchSB.rows["+index+"].switcherEnabled}"));
			
			// Toggling posts the form at once, so the rebuilt grid shows the other inputs enabled
			// or disabled without a separate submit.
			switcher.setOnchange("submit()");
			
			// 1. wybierak pola
			HtmlSelectOneMenu elementFields = new HtmlSelectOneMenu();
			
			elementFields.setId("elemFieldSelOneMen_id"+index);
					
			elementFields.setValueChangeListener(app.createMethodBinding("#{expertSearchSB.rows["+index+"].elementFieldChangedValue}",
							new Class[] { ValueChangeEvent.class }));
			
			elementFields.setValueBinding("value", app.createValueBinding("#{expertSearchSB.rows["+index+"].elementField}"));
			
			List<SelectItem> elFields = new ArrayList<SelectItem>();
			// Menu labels are looked up again on every rebuild, so they follow the latest locale.
			elFields.add(new SelectItem(F_NAME, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.title", parent.currentLocale)));
			elFields.add(new SelectItem(F_DESC, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.description", parent.currentLocale)));
			elFields.add(new SelectItem(F_ELEM_CONT_AUTHOR, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.author", parent.currentLocale)));
			
			UISelectItems items = new UISelectItems();
			items.setValue(elFields);
			elementFields.getChildren().add(items);
			
			// 2. wybierak typów zależności
			HtmlSelectOneMenu comparators = new HtmlSelectOneMenu();
			
			comparators.setId("compSelOneMen_id"+index);
					
			comparators.setValueChangeListener(app.createMethodBinding("#{expertSearchSB.rows["+index+"].constraintTypeChangedValue}",
							new Class[] { ValueChangeEvent.class }));
			
			comparators.setValueBinding("value", app.createValueBinding("#{expertSearchSB.rows["+index+"].constraintType}"));
			
			List<SelectItem> comps = new ArrayList<SelectItem>();
			comps.add(new SelectItem(CONSTRAINT_REQUIRED,	ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.required", parent.currentLocale)));
			comps.add(new SelectItem(CONSTRAINT_PROHIBITED,	ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.prohibited", parent.currentLocale)));
			comps.add(new SelectItem(CONSTRAINT_OPTIONAL,	ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.optional", parent.currentLocale)));
			
			items = new UISelectItems();
			items.setValue(comps);
			comparators.getChildren().add(items);
			
			// 3. pole tekstowe
			HtmlInputText text = new HtmlInputText();
			
			text.setId("text_id"+index);
			
			text.setValueBinding("value", app.createValueBinding("#{expertSearchSB.rows["+index+"].elementFieldValue}"));
			text.setValueChangeListener(app.createMethodBinding("#{expertSearchSB.rows["+index+"].elementFieldValueChangedValue}",
							new Class[] { ValueChangeEvent.class }));
			
			// 4. wybierak rozszerzeń
			HtmlSelectOneMenu queryExtender = new HtmlSelectOneMenu();
			
			queryExtender.setId("extenderSelOneMen_id"+index);
			
			// Changing the extender also submits at once, so the new row appears, or the trailing
			// rows disappear, immediately.
			queryExtender.setOnchange("submit()");
			
			queryExtender.setValueChangeListener(app.createMethodBinding("#{expertSearchSB.rows["+index+"].queryExtenderChangedValue}",
							new Class[] { ValueChangeEvent.class }));
			
			queryExtender.setValueBinding("value", app.createValueBinding("#{expertSearchSB.rows["+index+"].queryExtender}"));
			
			List<SelectItem> qexts = new ArrayList<SelectItem>();
			// The "none" choice has an empty label, so the menu shows blank unless the user asks
			// for a next row.
			qexts.add(new SelectItem(CONSTRAINT_NONE,		""));
			qexts.add(new SelectItem(CONSTRAINT_REQUIRED,	ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.addNext", parent.currentLocale)));
			
			items = new UISelectItems();
			items.setValue(qexts);
			queryExtender.getChildren().add(items);
			
			// Disabled inputs reflect the unchecked state; the checkbox itself stays active so the
			// row can be switched back on.
			if(switcherEnabled==false){
				elementFields.setDisabled(true);
				comparators.setDisabled(true);
				text.setDisabled(true);
				queryExtender.setDisabled(true);
			}
			
			// Insertion order fixes the column order in the five-column grid: checkbox, field,
			// constraint, text, extender.
			children.add( switcher );
			children.add( elementFields );
			children.add( comparators );
			children.add( text );
			children.add( queryExtender );
			
			return children;
		}
		
		public void switcherChangedValue(ValueChangeEvent event){
			// The checkbox's new value is a Boolean and is unboxed here.
			boolean newValue = (Boolean)event.getNewValue();
			switcherEnabled = newValue;
			// przerysowanie całości
			parent.getElementPanelGrid();
		}
		
		public void elementFieldChangedValue(ValueChangeEvent event){
			String newValue=(String)event.getNewValue();
			elementField = newValue;
			// przerysowanie całości
			parent.getElementPanelGrid();
		}
		
		public void constraintTypeChangedValue(ValueChangeEvent event){
			String newValue=(String)event.getNewValue();
			constraintType = newValue;
			// przerysowanie całości
			parent.getElementPanelGrid();
		}
		
		public void elementFieldValueChangedValue(ValueChangeEvent event){
			String newValue=(String)event.getNewValue();
			elementFieldValue = newValue;
			// przerysowanie całości
			parent.getElementPanelGrid();
		}
		
		public void queryExtenderChangedValue(ValueChangeEvent event){
			// Ending the expression here drops the rows after this one, so the change waits for the
			// model update, until the events of those rows from the same submit have been handled.
			if(!PhaseId.UPDATE_MODEL_VALUES.equals(event.getPhaseId())){
				// The re-queued event comes back to this method during UPDATE_MODEL_VALUES, passes
				// the check and is then applied.
				event.setPhaseId(PhaseId.UPDATE_MODEL_VALUES);
				FacesContext.getCurrentInstance().getViewRoot().queueEvent(event);
				return;
			}
			String newValue=(String)event.getNewValue();
			queryExtender = newValue;
			// przerysowanie całości
			parent.getElementPanelGrid();
		}

		public String getConstraintType() {
			return constraintType;
		}

		public void setConstraintType(String constraintType) {
			this.constraintType = constraintType;
		}

		public String getElementField() {
			return elementField;
		}

		public void setElementField(String elementField) {
			this.elementField = elementField;
		}

		public String getElementFieldValue() {
			return elementFieldValue;
		}

		public void setElementFieldValue(String elementFieldValue) {
			this.elementFieldValue = elementFieldValue;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public String getQueryExtender() {
			return queryExtender;
		}

		public void setQueryExtender(String queryExtender) {
			this.queryExtender = queryExtender;
		}

		public List getChildren() {
			return children;
		}

		public void setChildren(List children) {
			this.children = children;
		}

		public boolean isSwitcherEnabled() {
			return switcherEnabled;
		}

		public void setSwitcherEnabled(boolean switcherEnabled) {
			this.switcherEnabled = switcherEnabled;
		}
		
	}
	
	public String getAllFields() {
		return allFields;
	}

	public void setAllFields(String allFields) {
		this.allFields = allFields;
	}


	public List<SearchElementComponent> getRows() {
		return rows;
	}

	
	/**
	 * Tworzy panel do edycji wyrażenia
	 */
	public HtmlPanelGrid getElementPanelGrid(){
		
		// Existing children are dropped first, so repeated calls do not pile up duplicate
		// components.
		elementPanelGrid.getChildren().clear();
		
		// 1. korekta wierszy
		for(int i=0;i<rows.size();i++){
			SearchElementComponent sec = rows.get(i);

			// Worked trace: extenders [REQUIRED, NONE, REQUIRED] with three rows. At i=0 the row
			// is kept. At i=1 the row is not last and is NONE, so the list shrinks to two rows.
			// The second branch grows the list by one when the last row asks for a next row.
			if(rows.size()!=i+1 && rows.get(i).getQueryExtender().equals(SearchElementComponent.CONSTRAINT_NONE)){
				// The row class does not override equals, so indexOf finds this exact object at
				// position i, and newSize is i+1.
				int newSize = rows.indexOf(sec)+1;
				while(rows.size()!=newSize) rows.remove(rows.size()-1);
			} else
			if(rows.size()==i+1 && !sec.getQueryExtender().equals(SearchElementComponent.CONSTRAINT_NONE)){
				// The appended row defaults to CONSTRAINT_NONE, so when the loop reaches it
				// nothing more is added; one call grows the list by at most one row.
				rows.add(new SearchElementComponent(i+1, this));				
			}
		}
		
		// 2. tworzenie elementów panelu

		
		for(int i=0;i<rows.size();i++){
			// Every rebuild creates fresh components for every row, renumbered by current
			// position.
			List children = rows.get(i).recreate(i);
			elementPanelGrid.getChildren().addAll(children);
		}
		
		return elementPanelGrid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAllFieldsInputText(HtmlInputText allFieldsInputText) {
		this.allFieldsInputText = allFieldsInputText;
	}

	public HtmlInputText getAllFieldsInputText() {
		return allFieldsInputText;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeSelectOneMenu(HtmlSelectOneMenu typeSelectOneMenu) {
		this.typeSelectOneMenu = typeSelectOneMenu;
	}

	/**
	 * The items child is rebuilt on each call, so the labels follow currentLocale.
	 */
	public HtmlSelectOneMenu getTypeSelectOneMenu() {
		
		typeSelectOneMenu.getChildren().clear();
		
		List<SelectItem> types = new ArrayList<SelectItem>();
		types.add(new SelectItem(TYPE_ALL, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.type.all", currentLocale)));
		types.add(new SelectItem(TYPE_ARTICLE, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.type.article", currentLocale)));
		types.add(new SelectItem(TYPE_RECORD, ExpertSearchHandler.this.prefUtilsBean.getLocalizedLabel("expertSearch.constraint.type.record", currentLocale)));
		
		UISelectItems items = new UISelectItems();
		items.setValue(types);
		typeSelectOneMenu.getChildren().add(items);
		
		return typeSelectOneMenu;
	}

	public void setElementPanelGrid(HtmlPanelGrid elementPanelGrid) {
		this.elementPanelGrid = elementPanelGrid;
	}

	public void setRows(List<SearchElementComponent> rows) {
		this.rows = rows;
	}

	@Override
	public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception {
		// Results are wrapped the same way as in a general search, through the search DAO's
		// searchGeneral.
		return daoFactory.getSearchDAO().searchGeneral(res, params);
	}

	@Required
	public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
		this.prefUtilsBean = prefUtilsBean;
	}

}
