/*
 * load receives the application context and runs only after the whole route table has been read.
 */
package com.ms.sdk.base.router.facade.template;

import android.content.Context;

/**
 * A provider of SDK routes: MSLDSDK creates one per class in its route table and loads it once.
 */
public interface IProvider {

    void load(Context context);
}
