// Stand-in for the BungeeCord proxy: loads the plug-ins in target/, then logs players in and out.
import static org.mockito.Mockito.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class Proxy {

    public static void main(String[] args) {
        ProxyServer proxy = mock(ProxyServer.class);
        when(proxy.getLogger()).thenReturn(Logger.getGlobal());
        when(proxy.getPluginsFolder()).thenReturn(new File("target"));
        PluginManager plugins = new PluginManager(proxy);
        ProxyServer.setInstance(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        plugins.detectPlugins(proxy.getPluginsFolder());
        plugins.loadPlugins();
        plugins.enablePlugins();
        for (String host : args) {
            ProxiedPlayer player = mock(ProxiedPlayer.class, withSettings().extraInterfaces(PendingConnection.class));
            when(player.getAddress()).thenReturn(new InetSocketAddress(host.replaceFirst("^-", ""), 25565));
            if (host.startsWith("-")) {
                plugins.callEvent(new PlayerDisconnectEvent(player));
            } else {
                // The completion callback here does nothing, unlike BungeeCord, which finishes or
                // refuses the login in it; this harness instead reads the outcome straight from
                // the returned event.
                LoginEvent event = plugins.callEvent(new LoginEvent((PendingConnection) player, (result, error) -> { }));
                System.out.println(event.isCancelled() ? event.getReason().toPlainText() : "joined");
            }
        }
    }
}
