package obvatia.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the maker's SNMP agent: instead of answering SNMP it writes the servlet's status
 * to snmp-TYPE.txt in the folder of initArgs[1], at once and then every minute.
 */
public class ABSSnmpUtils {

    public static Timer createAndScheduleSNMPTimer(AbsSnmpAgentType type, Object[] initArgs) {
        IAbsSnmpEnabledServlet servlet = (IAbsSnmpEnabledServlet) initArgs[0];
        File file = new File((String) initArgs[1], "snmp-" + type + ".txt");
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Files.writeString(file.toPath(), "webServerName=" + servlet.getWebServerName()
                            + "\nstate=" + servlet.getState()
                            + "\nselfTestStatus=" + servlet.getSelfTestStatus() + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 60000);
        return timer;
    }

    /**
     * The stand-in's agent is the timer alone, which its caller cancels.
     */
    public static void stopSNMPAgent(AbsSnmpAgentType type) {
    }
}
