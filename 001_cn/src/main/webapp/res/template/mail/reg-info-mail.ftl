<p>${email}:</p>
<p>${account} / ${password}</p>
<p><a href="${base_url}">${base_url}</a></p>
<p>${last}</p>
