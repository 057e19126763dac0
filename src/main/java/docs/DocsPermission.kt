/*
 * An interface without members; implementers take on no methods.
 */
package docs

interface DocsPermission
