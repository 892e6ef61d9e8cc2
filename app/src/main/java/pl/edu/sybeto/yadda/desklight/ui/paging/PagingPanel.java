/*
 * Navigation bar for a Pageable, with first, previous and next buttons, numbered page buttons
 * around the current page and a page-count label. The panel listens to the pageable, so any page
 * move, from here or elsewhere, calls updateState. updateState reads the count, relabels, sets the
 * arrow buttons and rebuilds the numbered row. Clicks become a series of single nextPage or
 * previousPage calls, whose events then refresh the panel, and pageable errors go to the exception
 * handler rather than propagating.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler;
import pl.edu.sybeto.yadda.desklight.ui.util.LoggingExceptionHandler;
import pl.edu.sybeto.yadda.desklight.ui.util.MySwingUtils;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

public class PagingPanel extends JPanel implements ActionListener, PageableListener {
    private static Log log = LogFactory.getLog(PagingPanel.class);

    private Pageable pageable;

    /**
     * Set while updateState runs. Numbered-button clicks and page events arriving meanwhile are
     * ignored, so one refresh does not start another.
     */
    private boolean preventActions = false;

    /**
     * Upper limit on numbered buttons; fewer are shown when there are fewer pages.
     */
    private int buttonCount = 5;
    private ExceptionHandler exceptionHandler = new LoggingExceptionHandler();

    private JPanel buttonsPanel;
    private JButton firstButton;
    private JButton nextButton;
    private JLabel pageCountLabel;
    private JButton prevButton;

    public PagingPanel() {
        initComponents();
    }

    /**
     * Rebuilds the numbered page buttons around the current page.
     */
    private void rebuildButtons() {
        // Cleared first, so a null pageable leaves the row empty and every rebuild starts from
        // nothing.
        buttonsPanel.removeAll();
        if (pageable == null)
            return;

        try {
            int curr = pageable.getCurrentPageIndex();

            // The window of bc pages is centred on curr, then clamped to both ends. With 5 buttons
            // and 12 pages, curr 1 gives first -1, raised to 0, showing pages 1 to 5. curr 10
            // gives first 8, but 8 + 5 > 12, so first becomes 7, showing pages 8 to 12. With 0
            // pages bc is 0 and no button is made.
            int bc = Math.min(buttonCount, pageable.getPageCount());
            int first = curr - bc / 2;
            if (first < 0)
                first = 0;
            if (first + bc > pageable.getPageCount()) {
                first = pageable.getPageCount() - bc;
            }

            for (int i = 0; i < bc; i++) {
                int p = first + i;
                if (p != curr) {
                    // The action command holds the offset from the current page, not the page
                    // number, so actionPerformed can turn it straight into that many steps back or
                    // forward.
                    int idx = p - curr;
                    JButton b = new JButton("" + (p + 1));
                    b.setActionCommand("" + idx);
                    b.addActionListener(this);
                    buttonsPanel.add(b);
                }
                else {
                    // The current page is a selected, disabled toggle with black text, so it
                    // cannot be clicked.
                    JToggleButton jtb = new JToggleButton("" + (p + 1));
                    jtb.setSelected(true);
                    jtb.setEnabled(false);
                    jtb.setForeground(Color.black);
                    buttonsPanel.add(jtb);
                }

            }
        }
        catch (Exception e) {
            exceptionHandler.exceptionOccured(e);
        }

        buttonsPanel.revalidate();
        revalidate();
        repaint();
    }

    public void updateState() {
        preventActions = true;

        // The count stays 0 when there is no pageable or when getPageCount throws.
        int count = 0;
        if (pageable != null)
            try {
                count = pageable.getPageCount();
            } catch (Exception ex) {
                exceptionHandler.exceptionOccured(ex);
            }

        final int cc = count;
        // Label and button updates go to MySwingUtils.doInDispatchThreadAndWaitSilent as one
        // Runnable. The label is the localized "of" string followed by the formatted count, for
        // example " 12".
        MySwingUtils.doInDispatchThreadAndWaitSilent(new Runnable() {
            public void run() {
                pageCountLabel.setText(ResourceBundleProvider.getString("of") + MessageFormat.format(" {0}", cc));

                updateButtons();
            }
        });

        preventActions = false;
    }

    protected void updateButtons() {
        if (pageable == null) {
            firstButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
        else {
            // First is enabled only away from index 0, and previous also requires hasPreviousPage.
            // If a has* call throws, previous and next keep their earlier state, and the numbered
            // row is still rebuilt.
            firstButton.setEnabled(pageable.getCurrentPageIndex() > 0);
            try {
                prevButton.setEnabled(pageable.getCurrentPageIndex() > 0 && pageable.hasPreviousPage());
                nextButton.setEnabled(pageable.hasNextPage());
            }
            catch (Exception e) {
                exceptionHandler.exceptionOccured(e);
            }
        }
        rebuildButtons();
    }

    // <editor-fold defaultstate="collapsed"
    // desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        firstButton = new JButton();
        prevButton = new JButton();
        nextButton = new JButton();
        buttonsPanel = new JPanel();
        pageCountLabel = new JLabel();

        firstButton.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/first.png"))); // NOI18N
        firstButton.setActionCommand("first");
        firstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                naviButtonActionPerformed(evt);
            }
        });

        prevButton.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/back.png"))); // NOI18N
        prevButton.setActionCommand("previous");
        prevButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                naviButtonActionPerformed(evt);
            }
        });

        nextButton.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/forward.png"))); // NOI18N
        nextButton.setActionCommand("next");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                naviButtonActionPerformed(evt);
            }
        });

        buttonsPanel.setDoubleBuffered(false);
        buttonsPanel.setLayout(new GridLayout(1, 0, 5, 0));

        pageCountLabel.setText("of: <page count>");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(firstButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(prevButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonsPanel, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pageCountLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(nextButton))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(prevButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(nextButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(buttonsPanel, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                .add(pageCountLabel, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void naviButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_naviButtonActionPerformed
        // First goes back as many single steps as the current index, so each step fires its own
        // event and refresh. These arrow clicks do not check preventActions.
        if (evt.getActionCommand().equalsIgnoreCase("first"))
            goBack(pageable.getCurrentPageIndex());
        else if (evt.getActionCommand().equalsIgnoreCase("previous"))
            goBack(1);
        else if (evt.getActionCommand().equalsIgnoreCase("next"))
            goForward(1);
    }// GEN-LAST:event_naviButtonActionPerformed

    private void goForward(int id) {
        if (pageable == null)
            return;
        try {
            // Steps one page at a time. The first NoSuchPageException ends the loop and is only
            // logged, leaving the pageable on whatever page it reached.
            for (int i = 0; i < id; i++)
                pageable.nextPage();
        } catch (NoSuchPageException ex) {
            log.info("Unexpected exception: attempting to go forward too many times.");
        } catch (Exception e) {
            exceptionHandler.exceptionOccured(e);
        }
    }

    private void goBack(int id) {
        if (pageable == null)
            return;
        try {
            // Same stepping as goForward, but an overrun is logged as a warning that includes the
            // exception.
            for (int i = 0; i < id; i++)
                pageable.previousPage();
        } catch (NoSuchPageException ex) {
            log.warn("Unexpected exception: attempting to go back too many times.", ex);
        } catch (Exception e) {
            exceptionHandler.exceptionOccured(e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (preventActions)
            return;
        int id = -1;
        try {
            // Numbered buttons carry signed offsets: -2 means two pages back, 3 means three
            // forward and 0 moves nothing. A command that is not an integer is silently ignored.
            id = Integer.parseInt(e.getActionCommand());
            if (id < 0)
                goBack(-id);
            else
                goForward(id);
        }
        catch (NumberFormatException e1) {
        }
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public void setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public Pageable getPageable() {
        return pageable;
    }

    public void setPageable(Pageable pageable) {
        // Detaches from the old pageable before attaching to the new one, then refreshes at once.
        // For null the refresh shows a count of 0 with all arrows disabled.
        if (this.pageable != null)
            this.pageable.removePageableListener(this);

        this.pageable = pageable;

        if (this.pageable != null)
            this.pageable.addPageableListener(this);

        updateState();
    }

    public void pageForward(PageEvent e) {
        // Skipped while updateState is running, which avoids a nested refresh.
        if (!preventActions)
            updateState();
    }

    public void pageBackward(PageEvent e) {
        if (!preventActions)
            updateState();
    }
}
