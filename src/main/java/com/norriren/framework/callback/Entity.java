/*
 * Container for ErrorResult, an unchecked exception carrying a numeric code and a debug message.
 * It is built directly, from another exception, or through its Builder.
 */
package com.norriren.framework.callback;

public class Entity {
    /** An error with its code; a Throwable so that a failed Result can carry it. */
    public static class ErrorResult extends RuntimeException {
        private final int code;
        private final String debugMsg;

        public ErrorResult(int code, String debugMsg) {
            super(debugMsg);
            this.code = code;
            this.debugMsg = debugMsg;
        }

        public ErrorResult(Exception exception) {
            // A wrapped exception gets code -1, and a null message becomes the string "null"
            // through String.valueOf.
            this(-1, String.valueOf(exception.getMessage()));
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns the same code as getCode(), for callers that use this name.
         */
        public int getErrorCode() {
            return code;
        }

        public String getDebugMsg() {
            return debugMsg;
        }

        /** Builds an ErrorResult from its parts; the code is -1 unless set. */
        public static class Builder {
            /**
             * The code stays -1 unless code() is called; a message never set stays null, and so
             * does the exception's message.
             */
            private int code = -1;
            private String message;

            public static Builder newBuilder() {
                return new Builder();
            }

            public static Builder create() {
                return new Builder();
            }

            public Builder code(int code) {
                this.code = code;
                return this;
            }

            public Builder message(String message) {
                this.message = message;
                return this;
            }

            public ErrorResult build() {
                return new ErrorResult(code, message);
            }
        }
    }
}
