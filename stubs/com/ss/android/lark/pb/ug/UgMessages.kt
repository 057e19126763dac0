// Stand-in for the server's protobuf growth messages: a medal's status and a text in several languages.
package com.ss.android.lark.pb.ug

class MedalItem {
    enum class MedalStatus { INVALID, VALID, TAKING }
}

class I18nVal(@JvmField val mi18n_vals: Map<String, String>, @JvmField val mdefault_val: String?)
