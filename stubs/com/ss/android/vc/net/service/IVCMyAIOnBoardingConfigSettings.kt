// Stand-in for a server settings API (AI onboarding); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCMyAIOnBoardingConfigSettings
