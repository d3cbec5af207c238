/*
 * Builds four services on construction; one AdConfig instance is created first and shared by
 * AdLoader and ThreadPolicy, so both see the same configuration.
 */
package app.services;

import config.AdConfig;
import app.loader.AdLoader;
import loader.RequestSender;
import threading.ThreadPolicy;

public class ServiceContainer {
    public AdConfig cache;
    public AdLoader tracker;
    public RequestSender sender;
    public ThreadPolicy monitor;

    public ServiceContainer() {
        this.cache = new AdConfig();
        this.tracker = new AdLoader(cache);
        this.sender = new RequestSender();
        this.monitor = new ThreadPolicy(cache);
    }
}
