/*
 * Holds a single token, fixed when the object is built, for use as a ParamsProvider parameter
 * object.
 */
package app.vc.tabdetail;

import params.ParamsProvider;

public final class DetailIdHolder implements ParamsProvider.Params {

    public final String token;

    public DetailIdHolder(String token) {
        this.token = token;
    }
}
