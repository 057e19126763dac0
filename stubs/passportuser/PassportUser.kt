// Stand-in for the sign-in SDK's signed-in user, under the name per-user services use.
package passportuser

typealias PassportUser = passportdata.PassportUser
