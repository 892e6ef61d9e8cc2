package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;

import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.DeskLightError;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Downloads content files from the archive of the component context to local files.
 */
public class ContentFileHelper {

    private ComponentContext componentContext;

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    /** @return a task that writes the data of the content file into the file */
    public Task getDownloadFileTask(final ContentFile cf, final File target) {
        return new AbstractTask(ResourceBundleProvider.getString("Loading_data")) {
            @Override
            protected void doJob() throws Exception {
                // The component context must be set before the task runs.
                InputStream in = componentContext.getServiceContext().getArchive().loadData(cf);
                // The target file is created, or overwritten when it exists.
                OutputStream out = new FileOutputStream(target);
                try {
                    IOUtils.copy(in, out);
                } finally {
                    // Only the input closes quietly. A failed close of the target fails the task.
                    IOUtils.closeQuietly(in);
                    out.close();
                }
            }
        };
    }

    /**
     * @return an action that asks for a file (named as the content file) and downloads the
     *         content file into it; a failure is noted in the error manager
     */
    public Action createSaveAction(final ContentFile cf) {
        return new AbstractAction(ResourceBundleProvider.getString("Save")) {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                if (cf.getName() != null) {
                    // The trimmed content file name is only suggested, and the user may change it.
                    chooser.setSelectedFile(new File(cf.getName().trim()));
                }
                // Cancelling, or a chooser error, saves nothing.
                if (chooser.showSaveDialog(componentContext.getFrame()) != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                Task task = getDownloadFileTask(cf, chooser.getSelectedFile());
                // The status is read as soon as this call returns.
                componentContext.getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(task);
                // Only a failed task is reported. Other outcomes stay silent.
                if (task.getStatus() == Task.Status.FAILED) {
                    componentContext.getErrorManager().noteError(new DeskLightError(
                            "Failed to save content file " + cf.getName(), task.getFailureReason()));
                }
            }
        };
    }
}
