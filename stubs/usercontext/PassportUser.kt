// Stand-in for the sign-in SDK's user: the same signed-in user as passportdata.PassportUser.
package usercontext

typealias PassportUser = passportdata.PassportUser
