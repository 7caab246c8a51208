<p>${email} (${account}):</p>
<p><a href="${base_url}pc/forget/forget_verify.action?k=${vk}">${base_url}pc/forget/forget_verify.action?k=${vk}</a></p>
<p>${effective}</p>
