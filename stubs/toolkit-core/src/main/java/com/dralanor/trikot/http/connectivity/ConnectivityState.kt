// Stand-in for the toolkit's connectivity state: written from its callers in this project.
package com.dralanor.trikot.http.connectivity

enum class ConnectivityState { NONE, WIFI, CELLULAR, UNDEFINED }
