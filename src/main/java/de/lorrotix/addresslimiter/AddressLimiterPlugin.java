/*
 * Caps logins per client IP address on a BungeeCord proxy. onEnable must run before any event,
 * since it loads the JAXB config (writing defaults on first start), builds the limiter from its
 * limit and registers this listener. Logins that pass the limiter's check are counted, others are
 * cancelled with the configured reason, and disconnects count the address down.
 */
package de.lorrotix.addresslimiter;

import java.io.File;
import java.net.InetAddress;
import javax.xml.bind.JAXB;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class AddressLimiterPlugin extends Plugin implements Listener {

    private Config config;
    private AddressLimiter limiter;

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "config.xml");
        if (!file.exists()) {
            getDataFolder().mkdirs();
            JAXB.marshal(new Config(), file);
        }
        config = JAXB.unmarshal(file, Config.class);
        limiter = new AddressLimiter(config.getLimit());
        getProxy().getPluginManager().registerListener(this, this);
    }

    @EventHandler
    public synchronized void onLogin(LoginEvent event) {
        InetAddress address = event.getConnection().getAddress().getAddress();
        if (limiter.check(address)) {
            limiter.increment(address);
        } else {
            event.setCancelled(true);
            event.setCancelReason(config.getCancelReason());
        }
    }

    @EventHandler
    public void onDisconnect(PlayerDisconnectEvent event) {
        limiter.decrement(event.getPlayer().getAddress().getAddress());
    }
}
