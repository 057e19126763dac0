package com.norriren.framework.callback;

public class Entity {
    public static class ErrorResult {
        private final int code;
        private final String debugMsg;

        public ErrorResult(int code, String debugMsg) {
            this.code = code;
            this.debugMsg = debugMsg;
        }

        public int getCode() {
            return code;
        }

        public String getDebugMsg() {
            return debugMsg;
        }
    }
}
