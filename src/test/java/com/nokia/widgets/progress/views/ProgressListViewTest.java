/*
 * Exercises progress views made by ProgressFactory. One is a text layout whose status label stays
 * hidden while it is empty. The other is a list view with one row per ProgressItem, a state icon
 * on each row, a done count and balloons attached to rows. The tests read the views'
 * package-visible fields (labels, icons, statusLabel, secondValue) directly. Updates reach the
 * view later, so most checks poll with waitFor.
 */
package com.nokia.widgets.progress.views;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.balloon.BalloonFrame;
import com.nokia.widgets.progress.ProgressFactory;
import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.progress.models.ProgressConfig;
import com.nokia.widgets.progress.models.ProgressItem;
import com.nokia.widgets.progress.models.SimpleProgressModel;

public class ProgressListViewTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Finds a row by its JLabel name, which must equal the item id. An unknown id fails the test
     * instead of returning null.
     */
    private static JLabel row(ProgressListView view, String id) {
        for (Object label : view.labels) {
            if (id.equals(((JLabel) label).getName())) {
                return (JLabel) label;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void textLayoutShowsTheStatusLabelOnceItHasText() throws Exception {
        ProgressConfig config = new ProgressConfig();
        config.setOption(ProgressConfig.TEXT_LAYOUT, true);
        config.setOption(ProgressConfig.STOP, true);
        // Both options are set on the config before the controller is created.
        ProgressView view = (ProgressView) onEdt(() -> ProgressFactory.createController(config).getView());
        // With no status text yet, the label must be hidden. Setting text must both fill it and
        // show it.
        waitFor("the empty label hidden", () -> !view.statusLabel.isVisible());
        config.setStatusText("Copying");
        waitFor("the status text", () -> "Copying".equals(view.statusLabel.getText()));
        assertTrue(onEdt(view.statusLabel::isVisible));
    }

    @Test
    public void stepListShowsStateIconsAndABalloonOnAStep() throws Exception {
        JFrame frame = PanelsFixture.show(null, 400, 300);
        ProgressPresenter presenter = onEdt(() -> ProgressFactory.createSimpleWindowProgressDefault(frame));
        SimpleProgressModel model = (SimpleProgressModel) presenter.getProgressModel();
        // Builds five items: download and clean at the top level, and setup with the children copy
        // (done) and link (running). The third constructor argument is the parent.
        ProgressItem download = new ProgressItem("download", "Download", null);
        download.setState(ProgressItem.DONE);
        ProgressItem setup = new ProgressItem("setup", "Setup", null);
        ProgressItem copy = new ProgressItem("copy", "Copy", setup);
        ProgressItem link = new ProgressItem("link", "Link", setup);
        copy.setState(ProgressItem.DONE);
        link.setState(ProgressItem.RUNNING);
        ProgressItem clean = new ProgressItem("clean", "Clean up", null);
        for (ProgressItem item : new ProgressItem[] { download, setup, copy, link, clean }) {
            model.addItem(item);
        }
        presenter.open();
        ProgressListView view = (ProgressListView) presenter.getControllerView();
        // Five labels means that child items get rows of their own too.
        waitFor("the rows", () -> presenter.getWindow().isShowing() && view.labels.size() == 5);

        assertSame(view.icons.get(ProgressItem.DONE), row(view, "download").getIcon());
        // a step runs while one of its children runs
        assertSame(view.icons.get(ProgressItem.RUNNING), row(view, "setup").getIcon());
        assertSame(view.icons.get(ProgressItem.WAITING), row(view, "clean").getIcon());
        // Exactly one label joins the step name with the running child's position, 2 of 2, and
        // that child's name.
        assertEquals(1, find(view, JLabel.class).stream().filter(l -> "Setup 2/2 Link".equals(l.getText())).count());
        // 2/5 counts download and copy. Setup is not done while link runs. After link finishes,
        // setup counts too, giving 4/5: download, copy, link and setup.
        assertEquals("2/5", view.secondValue.getText());
        // a step whose children are all done counts as done
        link.setState(ProgressItem.DONE);
        // The change is announced through fireStateChanged on the event thread before the count is
        // polled.
        run(model::fireStateChanged);
        waitFor("the done count", () -> "4/5".equals(view.secondValue.getText()));

        run(() -> view.addBalloonText("link", "Needs a restart", "Link", 0));
        JLayeredPane pane = presenter.getWindow().getLayeredPane();
        // The row bounds are converted into layered-pane coordinates, so the balloon must touch
        // the link row either directly above it or directly below it.
        waitFor("the balloon on the row", () -> {
            BalloonFrame balloon = find(pane, BalloonFrame.class).get(0);
            Rectangle r = SwingUtilities.convertRectangle(row(view, "link").getParent(), row(view, "link").getBounds(), pane);
            return balloon.isVisible() && (balloon.getY() + balloon.getHeight() == r.y || balloon.getY() == r.y + r.height);
        });
        run(view::release);
        // After release, no BalloonFrame may remain in the window's layered pane.
        assertEquals(0, find(pane, BalloonFrame.class).size());
    }
}
