/*
 * Holds an ad configuration and builds an AdRequester from it at construction; adapter and
 * listener start null and are public for callers to set.
 */
package app.loader;

import bridge.AdapterBridge;
import config.AdConfig;
import requests.AdRequester;

public class AdLoader {

    public AdConfig config;

    public AdRequester requester;
    public AdapterBridge adapter;
    public Listener listener;

    public AdLoader(AdConfig config){
        this.config = config;
        requester = new AdRequester(config);
    }


    public interface Listener{
        void onResult(int code);
    }
}
