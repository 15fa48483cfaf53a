package com.sylato.db;

/**
 * Values shared by the local store and the data cache.
 */
public class Constants {
    /** UID of the gateway whose data the cache holds and saves. */
    public static String currentGatewayInfoUID;
}
