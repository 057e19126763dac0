// Stand-in for a server settings API (suggestion list); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCSuggestionListSettings
