/*
 * Holds a password as a CharArray; set keeps the caller's array itself, not a copy.
 */
package com.aldarix.app.data

class InputboxPassword(var password: CharArray = CharArray(0)) {
    fun set(array: CharArray) {
        this.password = array
    }
    fun get() : String = String(password)
    fun clear() {
        // Overwrites the array in place, so a later get returns that many '0' characters.
        this.password.fill('0')
    }
}
