/*
 * A member-less interface that any class can implement.
 */
package thumbnail

interface ThumbnailViewModel
