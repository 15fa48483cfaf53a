/*
 * Runs the optional saveVidio callback when a thread dies from an uncaught exception. It then
 * passes the thread and throwable to the default handler that was installed when this object was
 * constructed.
 */
package com.sylato.calvanix.util;

public class CustomExceptionHandler 
implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultUEH;
    public SaveVedioCallBack mSave;

    public CustomExceptionHandler(
        SaveVedioCallBack save
    ) {
        this.mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        mSave = save;
    }

    @Override
    public void uncaughtException(Thread t,Throwable e) {
    	if(mSave != null){
    		mSave.saveVidio();
    	}
    	mDefaultUEH.uncaughtException(t,e);


    }

    public interface SaveVedioCallBack {
    	void saveVidio();
    }
    
}
