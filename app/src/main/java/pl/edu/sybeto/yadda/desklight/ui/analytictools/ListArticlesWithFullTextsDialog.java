/*
 * Builds the journal listing dialog and runs the listing off the event thread. Run stays disabled
 * until a journal is picked; a click on it copies the journal, parsed ranges and output directory,
 * disables Run and shows a loading text. A SwingWorker then lists the journal's articles with full
 * texts, saves them into the directory and reports the row count, or the error, when it ends.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareDialog;
import pl.edu.sybeto.yadda.desklight.ui.user.statistics.JournalSelectorDialog;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Dialog that lists the articles of a journal with their full texts into a CSV file: the user
 * picks the journal, the publishing path ranges and the output directory.
 */
public class ListArticlesWithFullTextsDialog extends ComponentContextAwareDialog {

    private ElementInfo journal = null;
    private JLabel journalLabel = new JLabel("-");
    private JTextField rangesField = new JTextField(30);
    /**
     * Starts at the user's home directory.
     */
    private JTextField outputDirField = new JTextField(System.getProperty("user.home"), 30);
    private JLabel statusLabel = new JLabel(" ");
    private JButton runButton = new JButton("Run");

    public ListArticlesWithFullTextsDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        setTitle(ResourceBundleProvider.getString("analyticTools.listArticlesWithFulltexts"));
        JButton journalButton = new JButton("...");
        journalButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectJournal();
            }
        });
        JButton dirButton = new JButton("...");
        dirButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The chooser opens at the directory in the field and accepts directories only;
                // the field changes only when the user approves.
                JFileChooser fc = new JFileChooser(outputDirField.getText());
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (fc.showSaveDialog(ListArticlesWithFullTextsDialog.this) == JFileChooser.APPROVE_OPTION) {
                    outputDirField.setText(fc.getSelectedFile().getAbsolutePath());
                }
            }
        });
        // Disabled until selectJournal stores a journal, so runListing never sees a null journal.
        runButton.setEnabled(false);
        runButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runListing();
            }
        });
        JButton closeButton = new JButton(ResourceBundleProvider.getString("Cancel"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        // One grid row each for the journal, the ranges and the output directory; the status line
        // sits between the fields and the buttons.
        JPanel fields = new JPanel(new GridLayout(3, 1));
        fields.add(row(new JLabel("Journal:"), journalLabel, journalButton));
        fields.add(row(new JLabel("Ranges (e.g. 2001-2003; 2005,1):"), rangesField));
        fields.add(row(new JLabel("Output directory:"), outputDirField, dirButton));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(runButton);
        buttons.add(closeButton);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(statusLabel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private static JPanel row(java.awt.Component... components) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (java.awt.Component c : components) {
            p.add(c);
        }
        return p;
    }

    private void selectJournal() {
        JournalSelectorDialog d = new JournalSelectorDialog(getComponentContext());
        d.setVisible(true);
        // A cancelled or empty selection keeps the previous journal and the Run state as they
        // were.
        if (d.isApproved() && d.getSelectedJournal() != null) {
            journal = d.getSelectedJournal();
            journalLabel.setText(journal.getName());
            runButton.setEnabled(true);
        }
    }

    private void runListing() {
        // Values are taken on the event thread at click time, so editing the fields while the work
        // runs does not change it.
        final ElementInfo j = journal;
        final PublishingPathRanges ranges = new PublishingPathRanges(rangesField.getText());
        final String outputDir = outputDirField.getText();
        // Disabled until done, so the listing cannot be started twice at once.
        runButton.setEnabled(false);
        statusLabel.setText(ResourceBundleProvider.getString("Loading..."));
        new SwingWorker<Integer, Object>() {

            @Override
            protected Integer doInBackground() throws Exception {
                List<ArticleWithFullTextLister.ArticleInfo> list =
                        new ArticleWithFullTextLister(getComponentContext()).getArticleListForJournal(j.getExtId(), ranges);
                new ArticleListSaver(outputDir).saveListOfArticles(j.getName(), j.getExtId(), list);
                // The row count reported is the number of articles listed.
                return list.size();
            }

            @Override
            protected void done() {
                // done runs on the event thread; Run is enabled again first so the user can retry
                // after success or failure.
                runButton.setEnabled(true);
                try {
                    // get does not block here, since done runs after the work has ended.
                    statusLabel.setText(get() + " rows written to " + outputDir);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored; the status keeps the loading text.
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    // The cause of the failure is shown in the status line and passed to the error
                    // manager.
                    statusLabel.setText(String.valueOf(e.getCause()));
                    getComponentContext().getErrorManager().noteError(e.getCause());
                }
            }
        }.execute();
    }
}
