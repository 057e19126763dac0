/*
 * An empty interface; implementing types gain or owe no members through it.
 */
package com.ss.android.vc.usercomponent

interface UserAuthorizer
