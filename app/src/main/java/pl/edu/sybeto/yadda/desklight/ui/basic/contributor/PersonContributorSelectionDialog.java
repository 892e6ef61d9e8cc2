/*
 * Runs a modal dialog in which the user picks person contributors from a paged, filterable list
 * and gathers them in a second list of chosen entries. The constructor builds the layout and then
 * wires models, renderers and selection listeners. Only afterComponentContextSet loads the paged
 * model, inside a modal task, and attaches it to the left list. From then on, filter and page
 * actions change that model and refresh the page buttons. The arrow button copies picks into
 * selectedListModel, skipping duplicates. OK or Cancel sets result and hides the dialog, and the
 * caller then reads getResult and getSelectedValues.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareDialog;
import pl.edu.sybeto.yadda.desklight.ui.list.FilterPanel;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;

public class PersonContributorSelectionDialog extends ComponentContextAwareDialog implements ListSelectionListener{
	
	/** Logger for this class. */
	private static final Logger log = LoggerFactory.getLogger(PersonContributorEditor.class);
    
	/**
	 * Supplies the title, the task name, the Cancel label and the page-button templates.
	 */
	private final static ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
	
	/**
	 * Becomes true only through OK and false through Cancel; closing the window leaves it as it
	 * was, initially false.
	 */
	private boolean result = false;
	
	/**
	 * Prefixing the bundle texts with this tag makes Swing render the page-button labels as HTML.
	 */
	private static final String html = "<html>";
	private static final String prevPageEmptyText = html + mainBundle.getString("ListPrevButtonHtmlEmpty");
	/**
	 * The NonEmpty templates are MessageFormat patterns that buildButtonString fills with the
	 * first two entries of a page range; the Empty ones are shown unchanged.
	 */
	private static final String prevPageNonEmptyText = html + mainBundle.getString("ListPrevButtonHtmlNotEmpty");
	private static final String nextPageEmptyText = html + mainBundle.getString("ListNextButtonHtmlEmpty");
	private static final String nextPageNonEmptyText = html + mainBundle.getString("ListNextButtonHtmlNotEmpty");

	/**
	 * Holds the paged, filterable contributors, but it is attached to contributorList only after a
	 * component context has been set and loading succeeded.
	 */
	private final ContributorFilterablePagedListModel contributorListModel = new ContributorFilterablePagedListModel();
	/**
	 * Holds the user's picks in insertion order; init installs it in selectedContributorList, and
	 * getSelectedValues, addToSelected and clear all act on it.
	 */
	private DefaultListModel selectedListModel = new DefaultListModel();
	
	private JButton addSelectedButton;
	private JButton cancelButton;
	private JList contributorList;
	private JLabel contributorListLabel;
	private FilterPanel filterPanel;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JTextArea jTextArea1;
	private JButton nextButton;
	private JButton okButton;
	private JButton previousButton;
	private JButton removeSelectedButton;
	private JList selectedContributorList;
	private JLabel selectedContributorListLabel;
	
	/** Creates new form PersonContributorSelectionDialog */
	PersonContributorSelectionDialog(JFrame parent) {
		// The dialog is modal, so a caller's setVisible(true) blocks until OK or Cancel hides the
		// dialog again.
		super(parent, true);
		setTitle(mainBundle.getString("PersonContributor.list.select"));
		// initComponents must run first because init configures the components it creates.
		initComponents();
		init();
	}
	
	private void initComponents() {
        filterPanel = new FilterPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        contributorList = new javax.swing.JList();
        jScrollPane2 = new javax.swing.JScrollPane();
        selectedContributorList = new javax.swing.JList();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        previousButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        addSelectedButton = new javax.swing.JButton();
        removeSelectedButton = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        contributorListLabel = new javax.swing.JLabel();
        selectedContributorListLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Each filter action re-applies the whole filter to the paged model.
        filterPanel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterPanelActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(contributorList);

        jScrollPane2.setViewportView(selectedContributorList);

        // init replaces this label with the localized text.
        cancelButton.setText("Cancel"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK"); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        previousButton.setFont(new java.awt.Font("Dialog", 0, 10));
        previousButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/Back16.gif"))); // NOI18N
        // The {0} and {1} slots are MessageFormat placeholders; this text is shown only until
        // updateViewElements overwrites it.
        previousButton.setText("<html>Previous:<br><i>{0}</i><br>To:<br><i>{1}</i>");
        previousButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        previousButton.setMaximumSize(new java.awt.Dimension(100, 150));
        previousButton.setPreferredSize(new java.awt.Dimension(100, 100));
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });

        nextButton.setFont(new java.awt.Font("Dialog", 0, 10));
        nextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/Forward16.gif"))); // NOI18N
        nextButton.setText("<html>Next:<br><i>{0}</i><br>To:<br><i>{1}</i>");
        nextButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        nextButton.setMaximumSize(new java.awt.Dimension(100, 150));
        nextButton.setPreferredSize(new java.awt.Dimension(100, 100));
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        addSelectedButton.setText("->");
        // Looks up the same bundle as mainBundle; it supplies the tooltips, info text and list
        // labels.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        addSelectedButton.setToolTipText(bundle.getString("PersonContributorSelectionDialog.AddTooltip")); // NOI18N
        addSelectedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addSelectedButtonActionPerformed(evt);
            }
        });

        removeSelectedButton.setText("X"); // NOI18N
        removeSelectedButton.setToolTipText(bundle.getString("PersonContributorSelectionDialog.RemoveTooltip")); // NOI18N
        removeSelectedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeSelectedButtonActionPerformed(evt);
            }
        });

        // Dialog background, no border, no editing and line wrap make the text area read as a
        // multi-line label above the filter.
        jTextArea1.setBackground(getBackground());
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setForeground(new java.awt.Color(0, 0, 0));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(4);
        jTextArea1.setText(bundle.getString("PersonContributorSelectionDialog.InfoText")); // NOI18N
        jTextArea1.setBorder(null);
        jScrollPane3.setViewportView(jTextArea1);

        contributorListLabel.setText(bundle.getString("PersonContributorSelectionDialog.ContributorListLabel")); // NOI18N

        selectedContributorListLabel.setText(bundle.getString("PersonContributorSelectionDialog.SelectedContributorListLabel")); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // In the left column the contributor list is fixed at 268 wide, followed by a 362 gap, so
        // that row spans the same 630 as the info text and the filter panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contributorListLabel)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
                    .addComponent(filterPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nextButton, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addSelectedButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selectedContributorListLabel)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 156, Short.MAX_VALUE)
                                .addComponent(okButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(removeSelectedButton)
                                .addGap(12, 12, 12))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
                        .addGap(362, 362, 362)))
                .addContainerGap())
        );
        // The page-button labels change on every refresh, so linking their widths keeps the two
        // buttons the same size.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {nextButton, previousButton});

        // Both lists are fixed at 148 pixels high, and the add and remove buttons are pushed down
        // by fixed gaps of 86 and 87 so they sit roughly level with the lists.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(contributorListLabel)
                                    .addComponent(selectedContributorListLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(87, 87, 87)
                                .addComponent(removeSelectedButton)))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(37, 37, 37)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(cancelButton)
                                    .addComponent(okButton)))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(nextButton, GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                                    .addComponent(previousButton, GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(86, 86, 86)
                        .addComponent(addSelectedButton)))
                .addContainerGap())
        );
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {nextButton, previousButton});

        // Combined with setResizable(false), the packed preferred size stays the final window
        // size.
        pack();
    }
	
    private void okButtonActionPerformed(ActionEvent evt) {
    	// Hiding a modal dialog returns control to the code that showed it, which then reads
    	// getResult.
    	result = true;
        setVisible(false);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
    	result = false;
        setVisible(false);
    }

    private void previousButtonActionPerformed(ActionEvent evt) {
    	// The explicit refresh keeps the page buttons current even if the model fires no list data
    	// event; when it does fire one, updateListener refreshes them as well.
    	contributorListModel.previousPage();
    	updateViewElements();
    }

    private void nextButtonActionPerformed(ActionEvent evt) {
    	contributorListModel.nextPage();
    	updateViewElements();
    }

    private void filterPanelActionPerformed(ActionEvent evt) {
    	// The filter is read from the panel each time, so the model always holds the panel's
    	// latest filter.
    	contributorListModel.setFilter(filterPanel.getFilter());
    	updateViewElements();
    }

    private void addSelectedButtonActionPerformed(ActionEvent evt) {
    	// The selected values come in index order, and each must be a ContributorRecord, otherwise
    	// the cast in the loop throws ClassCastException.
    	Object[] selectedContributors = contributorList.getSelectedValues();
        for (Object contributor : selectedContributors) {
			addToSelected((ContributorRecord) contributor);
		}
	    // Clearing the selection fires valueChanged, which disables the add button until something
	    // is picked again.
	    contributorList.clearSelection();
    }

    private void removeSelectedButtonActionPerformed(ActionEvent evt) {
    	// The loop walks an array snapshot of the selection, so removing elements from the model
    	// does not disturb the iteration; removeElement matches by equals.
    	for(Object selectedObject: selectedContributorList.getSelectedValues()) {
    		((DefaultListModel)selectedContributorList.getModel()).removeElement(selectedObject);
    	}
    }
    
/**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Standalone launcher: it picks the Nimbus look and feel if it is installed and otherwise
        // keeps the default.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the dialog is still shown with the
            // default look and feel.
            java.util.logging.Logger.getLogger(PersonContributorSelectionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PersonContributorSelectionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PersonContributorSelectionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PersonContributorSelectionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // No component context is set here, so the contributor list keeps its default
                // empty model and the page buttons show their template text.
                PersonContributorSelectionDialog dialog = new PersonContributorSelectionDialog(new javax.swing.JFrame());
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog window ends the whole JVM in this launcher.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Meaningful only after setVisible(true) has returned: true means OK was pressed on the last
     * showing.
     */
    boolean getResult() {
    	return result;
    }
    
    private void init() {
    	// Runs after pack in initComponents, so centring over the parent uses the final size.
    	setLocationRelativeTo(getParent());
        cancelButton.setText(mainBundle.getString("Cancel"));
        contributorList.setCellRenderer(new ContributorRecordListCellRenderer());
        selectedContributorList.setModel(selectedListModel);
        selectedContributorList.setCellRenderer(new ContributorRecordListCellRenderer());
        // Both lists report selection changes to valueChanged, which enables or disables the add
        // and remove buttons.
        contributorList.getSelectionModel().addListSelectionListener(this);
        selectedContributorList.getSelectionModel().addListSelectionListener(this);
    }

	/**
	 * Returns a new list built from selectedListModel in insertion order, empty when nothing has
	 * been picked; elements are assumed to be ContributorRecord because only addToSelected fills
	 * the model.
	 */
	public List<ContributorRecord> getSelectedValues() {
		Enumeration e = selectedListModel.elements();
		return Collections.list(e);
	}

	@Override
	public void afterComponentContextSet(ComponentContext oldContext, final ComponentContext newContext) {
		ComponentContext context = newContext;
		// The model loads its contributors inside doJob by receiving the new context, so the
		// download runs under the task executor.
		AbstractTask task = new AbstractTask(mainBundle.getString("PersonContributor.list.downloading")) {
			@Override
			protected void doJob() throws Exception {
				contributorListModel.setComponentContext(context);
			}
		};

		// A false return counts as failure: the error is recorded with the task's reason and the
		// method returns before the model and listener are attached, leaving the list empty.
		if (!getComponentContext().getProgramContext()
				.getGlobalTaskExecutor().executeModalMinimalTask(task)) {
			getComponentContext()
					.getErrorManager()
					.noteError("Failed to fetch contributor list",
							task.getFailureReason());
			return;
		}
		// The listener is attached before the model goes into the list, so every later change to
		// the model refreshes the page buttons.
		contributorListModel.addListDataListener(updateListener);
		contributorList.setModel(contributorListModel);
		// Sets the page-button texts and enabled states for the first page right after loading.
		updateViewElements();
	}

	/**
	 * Every kind of list data event, whether add, remove or change, triggers the same refresh of
	 * the page buttons.
	 */
	private ListDataListener updateListener = new ListDataListener() {
		@Override
		public void intervalAdded(ListDataEvent e) {
			updateViewElements();
		}

		@Override
		public void intervalRemoved(ListDataEvent e) {
			updateViewElements();
		}

		@Override
		public void contentsChanged(ListDataEvent e) {
			updateViewElements();
		}
	};
	
	/**
	 * Each page button gets its label from the model's range for the adjacent page and its enabled
	 * state from isPreviousPage or isNextPage.
	 */
	private void updateViewElements() {
		previousButton.setText(buildButtonString(
				contributorListModel.previousPageRangeShort(), prevPageEmptyText,
				prevPageNonEmptyText));
		previousButton.setEnabled(contributorListModel.isPreviousPage());
		nextButton.setText(buildButtonString(
				contributorListModel.nextPageRangeShort(), nextPageEmptyText,
				nextPageNonEmptyText));
		nextButton.setEnabled(contributorListModel.isNextPage());
	}
	
	/**
	 * Called on every selection change in either list, so each button is enabled only while its
	 * own list has a selection.
	 */
	private void updateAddRemoveButtons() {
		addSelectedButton.setEnabled(!contributorList.isSelectionEmpty());
		removeSelectedButton.setEnabled(!selectedContributorList.isSelectionEmpty());
	}

	/**
	 * A null or empty range gives the empty text; otherwise range[0] and range[1] fill {0} and
	 * {1}. A non-empty range therefore needs at least two entries, and for range {A, B} the result
	 * is std with A in {0} and B in {1}.
	 */
	private String buildButtonString(Object[] range, String empty, String std) {
		String res;
		if (range != null && range.length > 0)
			res = MessageFormat.format(std, range[0], range[1]);
		else
			res = empty;

		return res;
	}
	
	private void addToSelected(ContributorRecord contributor) {
		DefaultListModel model = (DefaultListModel) selectedContributorList.getModel();
		// contains uses equals, so adding the same record twice leaves one entry, and the remove
		// loop never meets duplicates.
		if(!model.contains(contributor))
			model.addElement(contributor);
	}

	/**
	 * Empties the picks so the dialog can be shown again with a fresh selection; result is left
	 * unchanged.
	 */
	void clear() {
		selectedListModel.clear();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		updateAddRemoveButtons();
	}
}
