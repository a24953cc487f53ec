package com.torrerix.component.fragment

import androidx.fragment.app.Fragment

/** The MINE page of ComponentApi.provideFragment; nothing in the tree gives it content. */
class MineFragment : Fragment()
