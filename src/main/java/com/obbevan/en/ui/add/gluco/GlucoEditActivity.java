package com.obbevan.en.ui.add.gluco;
