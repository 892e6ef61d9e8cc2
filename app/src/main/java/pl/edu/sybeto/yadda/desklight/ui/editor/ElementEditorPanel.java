/*
 * Edits one Element held by an EditTask. The constructor loads the element's name, attributes,
 * contents, contributors and keywords into a title field and four tabbed editors. save copies the
 * edited values back into that same Element object and hands it to the catalog. Contributors are
 * edited one per row through the inner ContributorItemEditor, and keyword sets through
 * AutocompletionKeywordsEditorPanel rows; both kinds of editor get this panel's component context.
 * The task's object must be an Element, since it is cast both when loading and when saving.
 */
package pl.edu.sybeto.yadda.desklight.ui.editor;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.basic.attributes.TableAttributesEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.content.GrowingContentListEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.contributor.ContributorDetailsEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.keyword.AutocompletionKeywordsEditorPanel;
import pl.edu.sybeto.yadda.desklight.ui.basic.keyword.AutocompletionKeywordsListEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.SeparateEditorItemList;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;

/**
 * The editor of an element: its title, attributes, contents, contributors and keywords. Save writes the
 * edited element to the catalog.
 */
public class ElementEditorPanel extends ComponentContextAwarePanel {

    private final EditTask task;
    private final JTextField titleField = new JTextField();
    private final TableAttributesEditor attributesEditor = new TableAttributesEditor();
    private final GrowingContentListEditor contentsEditor = new GrowingContentListEditor();
    private final SeparateEditorItemList<Contributor> contributorsEditor = new SeparateEditorItemList<Contributor>();
    private final AutocompletionKeywordsListEditor keywordsEditor = new AutocompletionKeywordsListEditor();

    public ElementEditorPanel(ComponentContext context, EditTask task) {
        setLayout(new BorderLayout());
        this.task = task;
        // Must come first: contributorsEditor.setValue below creates item editors immediately, and
        // both their constructors and the keyword factory read getComponentContext.
        setComponentContext(context);
        contributorsEditor.setEditorFactory(new SeparateEditorItemList.EditorFactory<Contributor>() {
            public ItemEditor<Contributor> createEditor() {
                return new ContributorItemEditor();
            }
        });
        keywordsEditor.setEditorFactory(new SeparateEditorItemList.EditorFactory<KeywordSet>() {
            public ItemEditor<KeywordSet> createEditor() {
                AutocompletionKeywordsEditorPanel editor = new AutocompletionKeywordsEditorPanel();
                editor.setComponentContext(getComponentContext());
                return editor;
            }
        });
        Element e = (Element) task.getObject();
        // The title field is filled from getName, but save writes back into the first entry of
        // getNames.
        titleField.setText(e.getName());
        attributesEditor.setObjectValue(e.getAttributes());
        contentsEditor.setContentList(e.getContents());
        contributorsEditor.setValue(e.getContributors());
        keywordsEditor.setKeywords(e.getKeywords());
        JPanel title = new JPanel(new BorderLayout());
        title.add(new JLabel("Title: "), BorderLayout.WEST);
        title.add(titleField);
        add(title, BorderLayout.NORTH);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Attributes", new JScrollPane(attributesEditor));
        tabs.addTab("Contents", new JScrollPane(contentsEditor));
        tabs.addTab("Contributors", new JScrollPane(contributorsEditor));
        tabs.addTab("Keywords", new JScrollPane(keywordsEditor));
        add(tabs);
    }

    public EditTask getTask() {
        return task;
    }

    public String getTitle() {
        return titleField.getText();
    }

    /** Takes the edited values into the element and stores it in the catalog. */
    public void save() throws RepositoryException {
        Element e = (Element) task.getObject();
        // If the element has no names, a new LocalizedString built from null and the title is
        // added. Otherwise only the first name's text is overwritten, and any later names keep
        // their text.
        if (e.getNames().isEmpty()) {
            e.addName(new LocalizedString(null, titleField.getText()));
        } else {
            e.getNames().getValues().get(0).setText(titleField.getText());
        }
        // The element is changed in memory before it is stored, so if storeOrUpdateObject throws
        // RepositoryException, the Element already holds the edited values.
        e.setAttributes(attributesEditor.getObjectValue());
        e.setContents(contentsEditor.getContentList());
        e.setContributors(contributorsEditor.getValue());
        e.setKeywords(keywordsEditor.getKeywords());
        // Stores the element under its own ext id, not the id held by the task.
        getComponentContext().getServiceContext().getCatalog().storeOrUpdateObject(e.getExtId(), e);
    }

    /**
     * Lets a ContributorDetailsEditor serve as a row of contributorsEditor. Being an inner class,
     * it takes its component context from the enclosing panel when it is constructed.
     */
    private class ContributorItemEditor extends ContributorDetailsEditor implements ItemEditor<Contributor> {
        ContributorItemEditor() {
            setComponentContext(ElementEditorPanel.this.getComponentContext());
        }

        /**
         * Loads a fresh Contributor through setValue, so new rows go through the same path as
         * loaded ones.
         */
        public Contributor createNewItem() {
            Contributor c = new Contributor();
            setValue(c);
            return c;
        }

        /**
         * The editor tells a person by a "person" attribute holding the names; a person contributor
         * read without one gets it here, so it is shown and saved as a person.
         */
        @Override
        public void setValue(Contributor c) {
            // A contributor is left unchanged if it is not a person, or if it already carries
            // either a person or an institution attribute.
            if (c.getPersonalityType() == Contributor.ContributorType.PERSON
                    && AttributeNode.getAttributesByKey(c.getAttributes(), "person").isEmpty()
                    && AttributeNode.getAttributesByKey(c.getAttributes(), "institution").isEmpty()) {
                // A child is added only for a name that is not null. For example, a contributor
                // with a first name but no last name gets a person node with just a
                // person.firstname child.
                AttributeNode person = new AttributeNode("person", "_");
                if (c.getFirstName() != null) {
                    person.getChildren().add(new AttributeNode("person.firstname", c.getFirstName()));
                }
                if (c.getLastName() != null) {
                    person.getChildren().add(new AttributeNode("person.surname", c.getLastName()));
                }
                // The node is added to the list returned by c.getAttributes() before the base
                // editor shows the contributor.
                c.getAttributes().add(person);
            }
            super.setValue(c);
        }
    }
}
