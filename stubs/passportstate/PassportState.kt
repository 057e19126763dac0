// Stand-in for the sign-in SDK's passport state after a change: the same as passportdata.PassportInfo.
package passportstate

typealias PassportState = passportdata.PassportInfo
