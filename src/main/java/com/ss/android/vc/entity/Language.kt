package com.ss.android.vc.entity

interface Language
