// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.SocketWrapper): only the server socket, listening
// until closed, and its address queries, read from the machine's network interfaces.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private ServerSocket socket;

        /** Listens on the port (0 = any free one) until Close; no connection is ever accepted. */
        public void Initialize(BA ba, int port, String eventName) throws IOException {
            // The ba and eventName arguments are ignored and there is no Listen method, so this
            // stub never raises <eventName>_NewConnection, unlike B4A's ServerSocket, which raises
            // that event for each connection it accepts after Listen.
            socket = new ServerSocket(port);
        }

        /** Stops listening; does nothing when Initialize failed. */
        public void Close() throws IOException {
            if (socket != null)
                socket.close();
        }

        /** The first non-loopback IPv4 address, "127.0.0.1" when there is none. */
        public String GetMyIP() throws SocketException {
            return firstAddress(false);
        }

        /** The IPv4 address of a wlan/wifi interface, "127.0.0.1" when there is none. */
        public String GetMyWifiIP() throws SocketException {
            return firstAddress(true);
        }

        private static String firstAddress(boolean wifiOnly) throws SocketException {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null)
                return "127.0.0.1";
            for (NetworkInterface ni : Collections.list(interfaces)) {
                String name = ni.getName().toLowerCase(BA.cul);
                if (wifiOnly && !name.startsWith("wlan") && !name.contains("wifi"))
                    continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress())
                        return a.getHostAddress();
                }
            }
            return "127.0.0.1";
        }
    }
}
