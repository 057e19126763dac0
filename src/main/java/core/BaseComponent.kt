/*
 * Declares an empty interface; implementing it obliges a class to nothing.
 */
package core

interface BaseComponent
