/*
 * Holds one process-wide SuperMarketModel, so the presenter can read a model bound before its
 * screen opens.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

class SuperMarketManager {
    private static SuperMarketManager sModelManager = null;
    private SuperMarketModel mSuperMarketModel;

    private SuperMarketManager(){

    }

    /**
     * Creates the shared instance on first call.
     */
    public static SuperMarketManager getInstance(){
        if(null == sModelManager){
            synchronized (SuperMarketManager.class){
                sModelManager = new SuperMarketManager();
            }
        }
        return sModelManager;
    }

    public void bindModel(SuperMarketModel model){
        mSuperMarketModel = model;
    }

    public SuperMarketModel getModel(){
        return mSuperMarketModel;
    }
}
