// Stand-in for the native SDK client; nothing in the build calls it.
package com.bytedance.lark.rustclient.api

interface RustClient
