import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.ui.AlertUI;
import org.microemu.device.ui.CanvasUI;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.EventDispatcher;
import org.microemu.device.ui.FormUI;
import org.microemu.device.ui.ListUI;
import org.microemu.device.ui.TextBoxUI;
import org.microemu.device.ui.UIFactory;

/**
 * MicroEmulator's device (J2SEDevice) with one mend of the host, named by the descriptor
 * device/EmulatorDevice.xml ("--device device/EmulatorDevice.xml" after "--resizableDevice"). Its
 * event dispatcher tests the pending paint and then uses it, and its event
 * thread may clear it in between, so a repaint() from the game's own thread can throw a
 * NullPointerException, which a phone never does, and that ends the game's thread. Here the
 * paint is handed in again when that happens; all else is J2SEDevice's.
 */
public class EmulatorDevice extends J2SEDevice
{
    private UIFactory ui;

    public UIFactory getUIFactory()
    {
        if(ui == null)
        {
            final UIFactory host = super.getUIFactory();
            ui = new UIFactory()
            {
                public EventDispatcher createEventDispatcher(Display display)
                {
                    EventDispatcher dispatcher = new EventDispatcher()
                    {
                        public void put(EventDispatcher.Event event)
                        {
                            while(true)
                                try
                                {
                                    super.put(event);
                                    return;
                                }
                                catch(NullPointerException cleared)
                                {
                                    // the pending paint was taken meanwhile: queue this one anew
                                }
                        }
                    };
                    Thread thread = new Thread(dispatcher, "event-thread");
                    thread.setDaemon(true);
                    thread.start();
                    return dispatcher;
                }

                public AlertUI createAlertUI(Alert alert) { return host.createAlertUI(alert); }
                public CanvasUI createCanvasUI(Canvas canvas) { return host.createCanvasUI(canvas); }
                public CommandUI createCommandUI(Command command) { return host.createCommandUI(command); }
                public FormUI createFormUI(Form form) { return host.createFormUI(form); }
                public ListUI createListUI(List list) { return host.createListUI(list); }
                public TextBoxUI createTextBoxUI(TextBox textBox) { return host.createTextBoxUI(textBox); }
            };
        }
        return ui;
    }
}
