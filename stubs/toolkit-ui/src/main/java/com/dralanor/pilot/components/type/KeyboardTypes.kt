// Stand-in for the toolkit's keyboard settings of text fields: written from its callers in this project.
package com.dralanor.pilot.components.type

enum class PilotKeyboardType { Default, Email, Number, Phone, Uri, Password }

enum class PilotKeyboardReturnKeyType { Default, Done, Go, Next, Search, Send }

enum class PilotKeyboardAutoCapitalization { None, Characters, Words, Sentences }
