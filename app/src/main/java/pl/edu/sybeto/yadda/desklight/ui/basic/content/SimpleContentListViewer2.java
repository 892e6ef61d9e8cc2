/*
 * Shows a read-only list of Content entries stacked vertically, with labels taken from a resource
 * bundle. Each entry gets a title with its index and type, then one block per file location with
 * wrapped text and Show and Save buttons, and separators are placed between entries.
 * setContentList and setObjectValue copy the given list and rebuild the whole panel. Show
 * downloads the file to a temporary file under a modal progress task and opens it with the
 * desktop's default application. Save uses an action from a shared file helper, which is given
 * each new component context.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.y.constants.YConstants;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.data.ContentListViewer;
import pl.edu.sybeto.yadda.desklight.ui.data.ObjectViewer;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.DeskLightError;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.ui.util.ContentFileHelper;
import pl.edu.sybeto.yadda.desklight.ui.util.HtmlHelper;
import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;

public class SimpleContentListViewer2 extends ComponentContextAwarePanel
		implements ContentListViewer, ObjectViewer<List<Content>> { 

    /**
     * Loaded once for the class. getString throws MissingResourceException if a key is absent from
     * the bundle.
     */
    private static final ResourceBundle desklight_strings = ResourceBundle.
            getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");


    /**
     * Starts empty and is only ever replaced by a new list, so it is never null.
     */
    private List<Content> value = new ArrayList<Content>();

    ContentFileHelper contentHelper = new ContentFileHelper();

    public SimpleContentListViewer2() {
        // Entries stack top to bottom inside a 5-pixel empty margin.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    @Override
    public void setContentList(List<Content> c) {
        // A fresh list each call, so a null argument simply gives an empty view.
        value = new ArrayList<Content>();
        if (c != null)
            value.addAll(c);
        updateView();
    }

    public void setObjectValue(List<Content> contents) {
        setContentList(contents);
    }

    private void updateView() {
        // Removes all children first so each rebuild replaces the old view.
        removeAll();
        if (value.isEmpty()) {
            // An empty list shows a single "-" in a transparent, non-editable HTML pane.
            JTextPane jtp = new JTextPane();
            jtp.setBorder(null);
            jtp.setContentType("text/html");
            jtp.setText(HtmlHelper.wrapIntoHtmlDocument("-"));
            jtp.setOpaque(false);
            jtp.setEditable(false);
            add(jtp);
        } else {
            for (Iterator<Content> it = value.iterator(); it.hasNext(); ) {
                Content c = it.next();
                JComponent cp = buildContentPanel(c);
                add(cp);
                // The rigid areas and the separator go only between entries, so three entries get
                // two separators and nothing follows the last one.
                if (it.hasNext()) {
                    add(Box.createRigidArea(new Dimension(10, 10)));
                    JSeparator js = new JSeparator(JSeparator.HORIZONTAL);
                    add(js);
                    add(Box.createRigidArea(new Dimension(10, 10)));            
                }
            }
        }
    }

    private JComponent buildContentPanel(Content c) {
        JPanel res = new JPanel();
        res.setLayout(new GridBagLayout());
        String contentText = "";
        // For index 1 and a type listed in FILE_TYPES, the title reads "1. " plus the localized
        // "type" label, ": " and that constant's lenient text. A type not in the set is shown as
        // it is, and a null type shows the localized "unknown".
        if (c.getIndex() >= 0)
            contentText += (c.getIndex() + ". ");
        contentText += desklight_strings.getString("type") + ": ";
        if (c.getType() != null) {
            String ctype = c.getType();
            if (YConstants.FILE_TYPES.getConstants().contains(ctype))
                    contentText += YConstants.FILE_TYPES.getLenientText(ctype);
            else
                contentText += ctype;
        } else {
            contentText += desklight_strings.getString("unknown");
        }    
        JLabel title = new JLabel(contentText);
        title.setAlignmentX(LEFT_ALIGNMENT);
        // Column 0, row 0. weightx 1.0 with fill BOTH lets the title stretch across the width,
        // with 5-pixel insets.
        GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1,
                1.0, 0.0, GridBagConstraints.CENTER, 
                GridBagConstraints.BOTH, 
                new Insets(5,5,5,5), 0, 0);
        res.add(title, gc);
        // Location rows are indented 30 pixels. The same constraints object is reused because
        // GridBagLayout keeps its own copy on each add, and gridy is raised by one so each
        // location gets its own row.
        gc.insets.bottom = 5;
        gc.insets.left = 30;
        if (c.getLocations() != null) {
            for (Iterator<ContentFile> it = c.getLocations().iterator(); it.hasNext(); ) {
                ContentFile f = it.next();
                JComponent cp = buildContentFilePanel(f);
                cp.setAlignmentX(LEFT_ALIGNMENT);
                gc.gridy++;
                // The last location gets no bottom inset, so the panel ends flush under it.
                if (!it.hasNext()) gc.insets.bottom = 0;
                res.add(cp, gc);
            }
        }        
        return res;
    }

    private JComponent buildContentFilePanel(ContentFile f) {
        Box b = Box.createVerticalBox();
        StringBuilder sb = new StringBuilder();
        String name = f.getName();
        // A missing or empty name is shown as "?". So is a YaddaExtID name that only repeats the
        // address: name "abc" with address "abc" shows "? (mime) ".
        if ((name == null) || (name.length() == 0) 
                ||("YaddaExtID".equals(f.getAddressType())
                   && name.equals(f.getAddress())))
            name = "?";
        sb.append(name).append(" (").append(f.getMimeType()).append(") ");
        // YaddaExtID, URI, and URL addresses with isRemote false all count as in the repository.
        // Anything else is labelled external, with its address on a new line.
        if (f.getAddressType().equals("YaddaExtID")
                || f.getAddressType().equals("URI")
                || (f.getAddressType().equals("URL") 
                        && !f.isRemote())) {
            sb.append(desklight_strings.getString(
                "_in_repository."));
        } else {
            sb.append(desklight_strings.getString(
                "_external")).append("\n")
                    .append(desklight_strings.getString("address:_"))
                    .append(f.getAddress());
        }
        String s = sb.toString();
        JTextArea ja = new JTextArea();
        ja.setText(s);
        // Wraps long lines at character boundaries instead of word boundaries, and zero rows lets
        // the row count follow the text.
        ja.setWrapStyleWord(false);
        ja.setLineWrap(true);
        ja.setOpaque(false);
        ja.setEditable(false);
        ja.setRows(0);
        ja.setBorder(null);
        JPanel jpa = new JPanel();
        // One row with equal-width buttons and a 5-pixel gap between them.
        jpa.setLayout(new GridLayout(1, 0, 5, 0));
        jpa.add(buildViewFileButton(f));
        jpa.add(buildSaveFileButton(f));
        b.add(ja);
        b.add(jpa);
        ja.setRows(0);
        return b;
    }

    private JButton buildViewFileButton(final ContentFile cf) {
        JButton res = new JButton(desklight_strings.getString("Show"));
        // Show only works where the desktop supports OPEN. Otherwise the button is disabled and
        // its tooltip gives the reason.
        if (Desktop.isDesktopSupported() && 
                Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            res.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // A null name becomes "unknown", and the trimmed name is used as the
                        // temp-file suffix. For "paper.pdf" this gives a name like
                        // dl-content-<random>-paper.pdf, which keeps the extension the opener
                        // relies on.
                        String n = cf.getName();
                        if (n == null)
                            n = "unknown";
                        n = n.trim();
                        //ustalamy nazwę pliku tymczasowego
                        File f = File.createTempFile("dl-content-", "-" + n);
                        // The file is kept while the application runs so the external opener can
                        // still read it, and is removed when the JVM exits.
                        f.deleteOnExit();
                        Task openFileTask = contentHelper.getDownloadFileTask(cf, f);
                        // The status checks below run after this call has returned.
                        getComponentContext().getProgramContext()
                                .getGlobalTaskExecutor().executeModalProgressTask(
                                openFileTask);
                        // A failed download is reported to the error manager with the failure
                        // message, or "Unknown" if there is none. An aborted download deletes the
                        // partial file. Only a finished download is opened.
                        if (openFileTask.getStatus() == Task.Status.FAILED) {
                            Exception t = openFileTask.getFailureReason();
                            getComponentContext().getErrorManager().noteError(
                                    new DeskLightError(
                                    "Failed to download content file "
                                    + cf.getName(),
                                    "Unable to download file " + cf.getName()
                                    + "\n" + "Reason: "
                                    + (t != null ? t.getMessage() : "Unknown"),
                                    t));
                        } else if (openFileTask.getStatus() == 
                                Task.Status.ABORTED) {
                            f.delete();
                        } else if (openFileTask.getStatus() == 
                                Task.Status.FINISHED) {
                            Desktop.getDesktop().open(f);
                        }
                    } catch (Exception ex) {
                        // Any exception in this handler, including one from Desktop.open, is shown
                        // as a plain information dialog.
                        JOptionPane.showMessageDialog(componentContext.getFrame(),
                                    desklight_strings.getString("Desktop.openFile.Failed"),
                                    desklight_strings.getString("InformationDialogTitle"),
                                    JOptionPane.PLAIN_MESSAGE);
                    }
                }
            });
        } else {
            res.setToolTipText(desklight_strings.getString(
                                    "Desktop.openFile.NotSupported"));
            res.setEnabled(false);
        }
        return res;
    }

    private JButton buildSaveFileButton(ContentFile cf) {
        // The button takes its behavior from the helper's save action, and only its text and icon
        // are replaced here.
        JButton res = new JButton(contentHelper.createSaveAction(cf));
        res.setText(desklight_strings.getString("Save"));
        res.setIcon(IconManager.getIconOrDummy("save.png"));
        return res;
    }

    @Override
    public void afterComponentContextSet(ComponentContext oldContext,
            ComponentContext newContext) {
        super.afterComponentContextSet(oldContext, newContext);
        // Passes the new context to the helper that builds the download tasks and save actions.
        contentHelper.setComponentContext(newContext);
    }
}
