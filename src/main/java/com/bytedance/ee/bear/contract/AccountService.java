package com.bytedance.ee.bear.contract;

/** The docs module's view of the signed-in account. */
public interface AccountService {
    class Account {
        public final String userId;

        public Account(String userId) {
            this.userId = userId;
        }
    }
}
