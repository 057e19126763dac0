package com.norriren.framework.callback;

public class Entity {
    public static class ErrorResult {
        private final int code;
        private final String debugMsg;

        public ErrorResult(int code, String debugMsg) {
            this.code = code;
            this.debugMsg = debugMsg;
        }

        public ErrorResult(Exception exception) {
            this(-1, String.valueOf(exception.getMessage()));
        }

        public int getCode() {
            return code;
        }

        public String getDebugMsg() {
            return debugMsg;
        }
    }
}
