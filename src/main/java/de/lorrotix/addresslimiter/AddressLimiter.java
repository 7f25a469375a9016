package de.lorrotix.addresslimiter;

import java.beans.ConstructorProperties;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AddressLimiter {

    private final Map<InetAddress, AtomicInteger> limits = Collections.synchronizedMap(new HashMap<>());
    private final int limit;

    // create new Entry with initial 0 and increment
    public final synchronized void increment(InetAddress address) {
        limits.putIfAbsent(address, new AtomicInteger(0));
        limits.get(address).incrementAndGet();
    }

    // Removes the entry once its count drops to zero or below, so the map does not keep stale addresses
    public final synchronized void decrement(InetAddress address) {
        // An unknown address is created at 0 and drops to -1, so the check below removes it at
        // once.
        limits.putIfAbsent(address, new AtomicInteger(0));
        limits.get(address).decrementAndGet();

        if (limits.get(address).intValue() <= 0) {
        	limits.remove(address);
        }
    }

    // An address without an entry is always allowed; otherwise it must be below the limit
    public final synchronized boolean check(InetAddress address) {
        if (!limits.containsKey(address)) {
            return true;
        }

        // Strictly below: with limit 3, an address holding 2 connections passes and one holding 3
        // is refused.
        return limits.get(address).intValue() < limit;
    }

    /**
     * Lets bean tooling match the constructor argument to the limit property.
     */
    @ConstructorProperties({"limit"})
    public AddressLimiter(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
