/*
 * Holds one station row: title, description, ruta and drawable id.
 */
package com.sytalix.musicanortena

class Model(val title: String, val description: String, var ruta: String, val img: Int) {
}
