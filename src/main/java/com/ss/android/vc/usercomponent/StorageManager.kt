/*
 * Declares a memberless interface; implementing it adds nothing a class must provide.
 */
package com.ss.android.vc.usercomponent

interface StorageManager
