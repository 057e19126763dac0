// Stand-in for the AI server's protobuf answer to joining or leaving the experience plan.
package com.ss.android.lark.pb.office_ai;

public final class PutMyAIUserExperiencePlanResponse {
    public final boolean joined;

    public PutMyAIUserExperiencePlanResponse(boolean joined) {
        this.joined = joined;
    }
}
