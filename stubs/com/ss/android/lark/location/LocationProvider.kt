// Stand-in for the device location provider (a host): it answers with the last fix it was given,
// or an error when it has none.
package com.ss.android.lark.location

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appstrategy.dto.SimpleLocation

class LocationProvider {
    @Volatile
    var lastFix: SimpleLocation? = null

    fun getLocationV2(callback: IGetDataCallback<SimpleLocation>) {
        val fix = lastFix
        if (fix != null) callback.onSuccess(fix) else callback.onError(ErrorResult(-1, "no location fix"))
    }
}
