package interpreter

import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.SetInterpreter

/** The meeting's interpretation: the languages it is interpreted into and its interpreters. */
data class InterpretationInfo(val languages: List<LanguageType>, val interpreters: List<SetInterpreter>)
