// Stand-in for the sign-in SDK's signed-in user: the same as passportdata.PassportUser.
package passportstate

typealias PassportUser = passportdata.PassportUser
